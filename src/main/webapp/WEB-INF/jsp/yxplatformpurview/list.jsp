<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Platform activity types</title></head><body>
<h1>Activity types allowed per platform</h1>
<form action="queryYxPlatformPurview.do" method="get">
  Platform id <input name="platformId" value="<c:out value='${platformId}'/>"> <input type="submit" value="Search">
</form>
<c:if test="${not empty platformId}"><c:url var="e" value="beforeEditYxPlatformPurview.do"><c:param name="platformId" value="${platformId}"/></c:url><a href="${e}">Choose activity types</a></c:if>
<c:url var="a" value="beforeAddYxPlatformPurview.do"><c:param name="platformId" value="${platformId}"/></c:url><a href="${a}">Add</a> <a href="../yxplatform/queryYxPlatform.do">Platforms</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxPlatformPurview.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids"><input type="hidden" name="platformId" value="<c:out value='${platformId}'/>">
<table border="1">
  <tr><th></th><th>Platform code</th><th>Platform name</th><th>Type code</th><th>Type name</th><th>Purview</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <tr>
    <td><input type="checkbox" name="id" value="${m.id}"></td>
    <td><c:out value="${m.platformCode}"/></td>
    <td><c:out value="${m.platformName}"/></td>
    <td><c:out value="${m.acTypeCode}"/></td>
    <td><c:out value="${m.acTypeName}"/></td>
    <td><c:out value="${m.purview}"/></td>
    <td><a href="detailYxPlatformPurview.do?id=${m.id}">View</a>
        <c:url var="d" value="beforeDeleteYxPlatformPurview.do"><c:param name="ids" value="${m.id}"/><c:param name="platformId" value="${m.platformId}"/></c:url><a href="${d}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
