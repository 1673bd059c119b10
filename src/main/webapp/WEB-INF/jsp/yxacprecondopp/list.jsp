<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%-- Shown by queryYxAcPrecondOpp (rows are conditions) and queryYxAcPrecondOppPre (rows are maps that also
     carry the activity's and the type's names; a map has no "class"). --%>
<html><head><meta charset="UTF-8"><title>Opportunity conditions</title></head><body>
<h1>Opportunity conditions</h1>
<form action="queryYxAcPrecondOppPre.do" method="get">
  Activity id <input name="acId" value="<c:out value='${param.acId}'/>">
  <input type="hidden" name="type" value="<c:out value='${type}'/>">
  <input type="submit" value="Search">
</form>
<a href="beforeAddYxAcPrecondOpp.do">Add</a>
<c:if test="${not empty param.acId}"><c:url var="a" value="beforeEditYxPreAcPrecondOpp.do"><c:param name="acId" value="${param.acId}"/></c:url>
<a href="${a}">Add with products</a></c:if>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxAcPrecondOpp.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Activity</th><th>Activity name</th><th>Related activity</th><th>Type</th><th>Exchange rate</th><th>Provider</th><th>Begin</th><th>End</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <c:url var="q" value=""><c:param name="id" value="${m.id}"/></c:url>
  <tr>
    <td><input type="checkbox" name="id" value="<c:out value='${m.id}'/>"></td>
    <td><c:out value="${m.acId}"/></td>
    <td><c:if test="${empty m['class']}"><c:out value="${m.acName}"/></c:if></td>
    <td><c:out value="${m.actAcId}"/></td>
    <td><c:out value="${m.oppTypeId}"/><c:if test="${empty m['class']}"> <c:out value="${m.oppTypeName}"/></c:if></td>
    <td><c:out value="${m.exchangeRate}"/></td>
    <td><c:out value="${m.provider}"/></td>
    <td><fmt:formatDate value="${m.beginTime}" pattern="yyyy-MM-dd"/></td>
    <td><fmt:formatDate value="${m.endTime}" pattern="yyyy-MM-dd"/></td>
    <td><a href="detailYxAcPrecondOpp.do${q}">View</a> <a href="beforeEditYxAcPrecondOpp.do${q}">Edit</a>
        <c:url var="e" value="beforeEditYxPreAcPrecondOpp.do"><c:param name="id" value="${m.id}"/><c:param name="acId" value="${m.acId}"/></c:url><a href="${e}">Products</a>
        <c:url var="d" value="beforeDeleteYxAcPrecondOpp.do"><c:param name="ids" value="${m.id}"/></c:url><a href="${d}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
