<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Condition area permissions</title></head><body>
<h1>Areas where condition rules may be used</h1>
<form action="queryYxPlatformPurview.do" method="get">
  Platform id <input name="platformId" value="<c:out value='${platformId}'/>"> <input type="submit" value="Search">
</form>
<c:url var="a" value="beforeAddYxPlatformPurview.do"><c:param name="platformId" value="${platformId}"/></c:url><a href="${a}">Add</a>
<a href="../yxpreconditionconfig/queryYxPreconditionConfig.do">Condition rules</a>
<%-- area tree as JSON: loadAreaCbtree.do?areaCode=<code> (children of a code), getAreaCbtree.do?cfgId=<rule id> (the rule's areas) --%>
<a href="loadAreaCbtree.do?areaCode=098">Area tree (JSON)</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxPlatformPurview.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids"><input type="hidden" name="platformId" value="<c:out value='${platformId}'/>">
<table border="1">
  <tr><th></th><th>Area code</th><th>Rule id</th><th>Platform id</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <c:url var="q" value=""><c:param name="id" value="${m.id}"/><c:param name="platformId" value="${m.platformId}"/></c:url>
  <tr>
    <td><input type="checkbox" name="id" value="<c:out value='${m.id}'/>"></td>
    <td><c:out value="${m.areaCode}"/></td>
    <td><c:out value="${m.configId}"/></td>
    <td><c:out value="${m.platformId}"/></td>
    <td><a href="detailYxPlatformPurview.do${q}">View</a> <a href="beforeEditYxPlatformPurview.do${q}">Edit</a>
        <c:url var="t" value="getAreaCbtree.do"><c:param name="cfgId" value="${m.configId}"/></c:url><a href="${t}">Rule's areas (JSON)</a>
        <c:url var="d" value="beforeDeleteYxPlatformPurview.do"><c:param name="ids" value="${m.id}"/><c:param name="platformId" value="${m.platformId}"/></c:url><a href="${d}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
