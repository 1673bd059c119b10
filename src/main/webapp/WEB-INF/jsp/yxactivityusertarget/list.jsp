<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Target users</title></head><body>
<h1>Target users</h1>
<a href="beforeAddYxActivityUserTarget.do">Add</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxActivityUserTarget.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Activity id</th><th>User id</th><th>Extra column</th><th>In common</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <c:url var="q" value=""><c:param name="id" value="${m.id}"/></c:url>
  <tr>
    <td><input type="checkbox" name="id" value="<c:out value='${m.id}'/>"></td>
    <td><c:out value="${m.acId}"/></td>
    <td><c:out value="${m.userId}"/></td>
    <td><c:out value="${m.strExtend1}"/></td>
    <td><c:out value="${m.isInCommon}"/></td>
    <td><a href="detailYxActivityUserTarget.do${q}">View</a> <a href="beforeEditYxActivityUserTarget.do${q}">Edit</a>
        <c:url var="d" value="beforeDeleteYxActivityUserTarget.do"><c:param name="ids" value="${m.id}"/></c:url><a href="${d}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
