<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Custom HTML blocks</title></head><body>
<h1>Custom HTML blocks</h1>
<a href="beforeAddYxAcCustomClob.do">Add</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxAcCustomClob.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Id</th><th>HTML</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <c:url var="q" value=""><c:param name="id" value="${m.id}"/></c:url>
  <tr>
    <td><input type="checkbox" name="id" value="<c:out value='${m.id}'/>"></td>
    <td><c:out value="${m.id}"/></td>
    <td><c:out value="${m.clobValue}"/></td>
    <td><a href="detailYxAcCustomClob.do${q}">View</a> <a href="beforeEditYxAcCustomClob.do${q}">Edit</a>
        <c:url var="d" value="beforeDeleteYxAcCustomClob.do"><c:param name="ids" value="${m.id}"/></c:url><a href="${d}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
