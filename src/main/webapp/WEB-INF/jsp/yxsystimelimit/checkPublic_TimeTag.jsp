<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Check a date against a time tag</title></head><body>
<h1>Check a date against time tag <c:out value="${TimeTag_Name}"/></h1>
<table border="1">
  <tr><th>Activity</th><td><c:out value="${timedto.acId}"/></td></tr>
  <tr><th>Activity type</th><td><c:out value="${timedto.acTypeCode}"/></td></tr>
  <tr><th>Data id</th><td><c:out value="${timedto.dataId}"/></td></tr>
  <tr><th>Data type</th><td><c:out value="${timedto.dataTypeCode}"/></td></tr>
  <tr><th>Limit type</th><td><c:out value="${timedto.limitType}"/></td></tr>
  <tr><th>Term</th><td><c:out value="${timedto.limitTerm}"/></td></tr>
  <tr><th>Begin</th><td><c:out value="${timedto.startHour}"/>:<c:out value="${timedto.startMinute}"/></td></tr>
  <tr><th>End</th><td><c:out value="${timedto.endHour}"/>:<c:out value="${timedto.endMinute}"/></td></tr>
</table>
<h2>Assigned ranges</h2>
<ul><c:forEach items="${timedto.assigneLists}" var="a"><li><fmt:formatDate value="${a.assignedBegin}" pattern="yyyy-MM-dd HH:mm"/> to <fmt:formatDate value="${a.assignedEnd}" pattern="yyyy-MM-dd HH:mm"/></li></c:forEach></ul>
<c:if test="${not empty verify}">
<p id="verify">Date <c:out value="${param.date}"/>: <c:choose><c:when test="${verify}">outside every range (true)</c:when><c:otherwise>inside a range (false)</c:otherwise></c:choose></p>
</c:if>
<form action="verifyLimitTime.do" method="post">
  <input type="hidden" name="TimeTag_Name" value="<c:out value='${TimeTag_Name}'/>">
  <input type="hidden" name="acId" value="<c:out value='${timedto.acId}'/>">
  <input type="hidden" name="acTypeCode" value="<c:out value='${timedto.acTypeCode}'/>">
  <input type="hidden" name="dataId" value="<c:out value='${timedto.dataId}'/>">
  <input type="hidden" name="dataTypeCode" value="<c:out value='${timedto.dataTypeCode}'/>">
  Date (yyyy-MM-dd HH:mm) <input name="date" value="<c:out value='${param.date}'/>">
  <input type="submit" value="Check"> <a href="queryYxSysTimelimit.do">Back</a>
</form>
</body></html>
