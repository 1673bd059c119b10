<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Activity platforms</title></head><body>
<h1>Activity platforms</h1>
<a href="beforeAddYxAcPlatform.do">Add</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxAcPlatform.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Activity id</th><th>Activity code</th><th>Activity name</th><th>Platform id</th><th>Platform code</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <tr>
    <td><input type="checkbox" name="id" value="${m.id}"></td>
    <td><c:out value="${m.acId}"/></td>
    <td><c:out value="${m.acCode}"/></td>
    <td><c:out value="${m.acName}"/></td>
    <td><c:out value="${m.platformId}"/></td>
    <td><c:out value="${m.platformCode}"/></td>
    <td><a href="detailYxAcPlatform.do?id=${m.id}">View</a> <a href="beforeEditYxAcPlatform.do?id=${m.id}">Edit</a>
        <a href="beforeDeleteYxAcPlatform.do?ids=${m.id}">Delete</a>
        <a href="selectJson.do?objectFilter=<c:out value='${m.platformId}'/>">Activities of this platform (JSON)</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
