<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Activity areas</title></head><body>
<h1>Activity areas</h1>
<a href="beforeAddYxActivityArea.do">Add</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxActivityArea.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Activity id</th><th>Area code</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <tr>
    <td><input type="checkbox" name="id" value="${m.id}"></td>
    <td><c:out value="${m.acId}"/></td>
    <td><c:out value="${m.areaCode}"/></td>
    <td><a href="detailYxActivityArea.do?id=${m.id}">View</a> <a href="beforeEditYxActivityArea.do?id=${m.id}">Edit</a>
        <a href="beforeDeleteYxActivityArea.do?ids=${m.id}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
