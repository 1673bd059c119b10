<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Platforms</title></head><body>
<h1>Platforms</h1>
<form action="queryYxPlatform.do" method="get">
  Name <input name="name" value="<c:out value='${plat.name}'/>">
  Code <input name="code" value="<c:out value='${plat.code}'/>">
  State <input name="state" value="<c:out value='${plat.state}'/>" size="3">
  Released from <input name="beginTime_date" value="<fmt:formatDate value='${plat.beginTime}' pattern='yyyy-MM-dd'/>">
  to <input name="endTime_date" value="<fmt:formatDate value='${plat.endTime}' pattern='yyyy-MM-dd'/>"> (yyyy-MM-dd)
  <input type="submit" value="Search">
</form>
<a href="beforeAddYxPlatform.do">Add</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxPlatform.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Code</th><th>Name</th><th>State</th><th>Release date</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <tr>
    <td><input type="checkbox" name="id" value="<c:out value='${m.id}'/>"></td>
    <td><c:out value="${m.code}"/></td>
    <td><c:out value="${m.name}"/></td>
    <td><c:out value="${m.state}"/></td>
    <td><fmt:formatDate value="${m.releaseDate}" pattern="yyyy-MM-dd"/></td>
    <td><c:url var="v" value="detailYxPlatform.do"><c:param name="id" value="${m.id}"/></c:url><a href="${v}">View</a>
        <c:url var="e" value="beforeEditYxPlatform.do"><c:param name="paltId" value="${m.id}"/></c:url><a href="${e}">Edit</a>
        <c:url var="d" value="beforeDeleteYxPlatform.do"><c:param name="ids" value="${m.id}"/></c:url><a href="${d}">Delete</a>
        <c:url var="p" value="../yxplatformpurview/queryYxPlatformPurview.do"><c:param name="platformId" value="${m.id}"/></c:url><a href="${p}">Activity types</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
