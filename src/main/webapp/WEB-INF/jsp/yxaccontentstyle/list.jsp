<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Content styles</title></head><body>
<h1>Content styles</h1>
<a href="beforeAddYxAcContentStyle.do">Add</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxAcContentStyle.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Id</th><th>Activity id</th><th>Data id</th><th>Data type</th><th>Content type</th><th>Content code</th><th>Style value</th><th>HTML head</th><th>HTML end</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <c:url var="q" value=""><c:param name="id" value="${m.id}"/></c:url>
  <tr>
    <td><input type="checkbox" name="id" value="<c:out value='${m.id}'/>"></td>
    <td><c:out value="${m.id}"/></td>
    <td><c:out value="${m.acId}"/></td>
    <td><c:out value="${m.dataId}"/></td>
    <td><c:out value="${m.dataType}"/></td>
    <td><c:out value="${m.contentType}"/></td>
    <td><c:out value="${m.contentCode}"/></td>
    <td><c:out value="${m.styleValue}"/></td>
    <td><c:out value="${m.htmlHead}"/></td>
    <td><c:out value="${m.htmlEnd}"/></td>
    <td><a href="detailYxAcContentStyle.do${q}">View</a> <a href="beforeEditYxAcContentStyle.do${q}">Edit</a>
        <c:url var="d" value="beforeDeleteYxAcContentStyle.do"><c:param name="ids" value="${m.id}"/></c:url><a href="${d}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
