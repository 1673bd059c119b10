<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Time limits</title></head><body>
<h1>Time limits</h1>
<a href="beforeAddYxSysTimelimit.do">Add (time tag)</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxSysTimelimit.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Activity</th><th>Activity type</th><th>Data id</th><th>Data type</th><th>Limit type</th><th>Term</th><th>To the minute</th><th>Begin</th><th>End</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <c:url var="q" value=""><c:param name="id" value="${m.id}"/></c:url>
  <c:url var="k" value=""><c:param name="acId" value="${m.acId}"/><c:param name="acTypeCode" value="${m.acTypeCode}"/><c:param name="dataId" value="${m.dataId}"/><c:param name="dataTypeCode" value="${m.dataTypeCode}"/></c:url>
  <tr>
    <td><input type="checkbox" name="id" value="<c:out value='${m.id}'/>"></td>
    <td><c:out value="${m.acId}"/></td>
    <td><c:out value="${m.acTypeCode}"/></td>
    <td><c:out value="${m.dataId}"/></td>
    <td><c:out value="${m.dataTypeCode}"/></td>
    <td><c:out value="${m.limitType}"/></td>
    <td><c:out value="${m.limitTerm}"/></td>
    <td><c:out value="${m.accurateToTime}"/></td>
    <td><c:out value="${m.beginTime}"/></td>
    <td><c:out value="${m.endTime}"/></td>
    <td><a href="detailYxSysTimelimit.do${q}">View</a> <a href="beforeEditYxSysTimelimit.do${q}">Edit</a>
        <a href="beforeAddYxSysTimelimit.do${k}">Time tag</a> <a href="checkYxSysTimelimit.do${k}">Check a date</a>
        <c:url var="d" value="beforeDeleteYxSysTimelimit.do"><c:param name="ids" value="${m.id}"/></c:url><a href="${d}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
