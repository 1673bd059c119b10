<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Custom display areas</title></head><body>
<h1>Custom display areas</h1>
<a href="beforeAddYxAcCustomDisplay.do">Add</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxAcCustomDisplay.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Id</th><th>Data id</th><th>Template type</th><th>Tag id</th><th>Data type</th><th>Content</th><th>HTML block id</th><th>Link</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <c:url var="q" value=""><c:param name="id" value="${m.id}"/></c:url>
  <tr>
    <td><input type="checkbox" name="id" value="<c:out value='${m.id}'/>"></td>
    <td><c:out value="${m.id}"/></td>
    <td><c:out value="${m.dataId}"/></td>
    <td><c:out value="${m.templateType}"/></td>
    <td><c:out value="${m.tagId}"/></td>
    <td><c:out value="${m.dataType}"/></td>
    <td><c:out value="${m.dataContent}"/></td>
    <td><c:out value="${m.clobId}"/></td>
    <td><c:out value="${m.url}"/></td>
    <td><a href="detailYxAcCustomDisplay.do${q}">View</a> <a href="beforeEditYxAcCustomDisplay.do${q}">Edit</a>
        <c:url var="d" value="beforeDeleteYxAcCustomDisplay.do"><c:param name="ids" value="${m.id}"/></c:url><a href="${d}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
