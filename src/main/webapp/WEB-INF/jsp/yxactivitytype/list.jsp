<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Activity types</title></head><body>
<h1>Activity types</h1>
<form action="queryYxActivityType.do" method="get">
  Code <input name="acTypeCode" value="<c:out value='${acTypeCode}'/>">
  Name <input name="acTypeName" value="<c:out value='${acTypeName}'/>">
  Status <select name="status"><option value="">all</option>
    <option value="on" ${status == 'on' ? 'selected' : ''}>on</option><option value="off" ${status == 'off' ? 'selected' : ''}>off</option></select>
  <input type="submit" value="Search">
</form>
<a href="beforeAddYxActivityType.do">Add</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxActivityType.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Code</th><th>Name</th><th>Status</th><th>Release date</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <c:url var="q" value=""><c:param name="id" value="${m.acTypeCode}"/></c:url>
  <tr>
    <td><input type="checkbox" name="id" value="<c:out value='${m.acTypeCode}'/>"></td>
    <td><c:out value="${m.acTypeCode}"/></td>
    <td><c:out value="${m.acTypeName}"/></td>
    <td><c:out value="${m.status}"/></td>
    <td><fmt:formatDate value="${m.releaseDate}" pattern="yyyy-MM-dd"/></td>
    <td><a href="detailYxActivityType.do${q}">View</a> <a href="beforeEditYxActivityType.do${q}">Edit</a>
        <c:url var="d" value="beforeDeleteYxActivityType.do"><c:param name="ids" value="${m.acTypeCode}"/></c:url><a href="${d}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
