<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Extended property areas</title></head><body>
<h1>Extended property areas</h1>
<form action="queryYxAcExtpropArea.do" method="get">
  Area code <input name="areaCode" value="<c:out value='${param.areaCode}'/>">
  Area name <input name="areaName" value="<c:out value='${param.areaName}'/>">
  <input type="submit" value="Search">
</form>
<a href="beforeAddYxAcExtpropArea.do">Add</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxAcExtpropArea.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Area code</th><th>Area name</th><th>Style</th><th>Serial number</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <c:url var="q" value=""><c:param name="id" value="${m.id}"/></c:url>
  <tr>
    <td><input type="checkbox" name="id" value="<c:out value='${m.id}'/>"></td>
    <td><c:out value="${m.areaCode}"/></td>
    <td><c:out value="${m.areaName}"/></td>
    <td><c:out value="${m.style}"/></td>
    <td><c:out value="${m.serialnum}"/></td>
    <td><a href="detailYxAcExtpropArea.do${q}">View</a> <a href="beforeEditYxAcExtpropArea.do${q}">Edit</a>
        <c:url var="d" value="beforeDeleteYxAcExtpropArea.do"><c:param name="ids" value="${m.id}"/></c:url><a href="${d}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
