<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Time tag</title></head><body>
<h1>Time tag <c:out value="${TimeTag_Name}"/></h1>
<table border="1">
  <tr><th>Activity</th><td><c:out value="${timedto.acId}"/></td></tr>
  <tr><th>Activity type</th><td><c:out value="${timedto.acTypeCode}"/></td></tr>
  <tr><th>Data id</th><td><c:out value="${timedto.dataId}"/></td></tr>
  <tr><th>Data type</th><td><c:out value="${timedto.dataTypeCode}"/></td></tr>
  <tr><th>Limit type</th><td><c:out value="${timedto.limitType}"/></td></tr>
  <tr><th>Term</th><td><c:out value="${timedto.limitTerm}"/> (days <c:out value="${timedto.startDay}"/> to <c:out value="${timedto.endDay}"/>)</td></tr>
  <tr><th>To the minute (y/n)</th><td><c:out value="${timedto.accurateToTime}"/></td></tr>
  <tr><th>Begin</th><td><c:out value="${timedto.startHour}"/>:<c:out value="${timedto.startMinute}"/></td></tr>
  <tr><th>End</th><td><c:out value="${timedto.endHour}"/>:<c:out value="${timedto.endMinute}"/></td></tr>
</table>
<h2>Assigned ranges</h2>
<ul><c:forEach items="${timedto.assigneLists}" var="a"><li><fmt:formatDate value="${a.assignedBegin}" pattern="yyyy-MM-dd HH:mm"/> to <fmt:formatDate value="${a.assignedEnd}" pattern="yyyy-MM-dd HH:mm"/></li></c:forEach></ul>
<%-- the tag as YxSysTimelimitDAO.setSysTimelimit(dataId, timetag) parses it, filled from the stored limit --%>
<c:choose>
<c:when test="${timedto.limitType == 'assign'}"><c:set var="rest">assign#<c:forEach items="${timedto.assigneLists}" var="a" varStatus="s"><c:if test="${!s.first}">@</c:if><fmt:formatDate value="${a.assignedBegin}" pattern="yyyy-MM-dd HH:mm"/>,<fmt:formatDate value="${a.assignedEnd}" pattern="yyyy-MM-dd HH:mm"/></c:forEach></c:set></c:when>
<c:when test="${empty timedto.limitType || timedto.limitType == 'none'}"><c:set var="rest" value="none"/></c:when>
<c:otherwise><c:set var="rest">${timedto.limitType}#${timedto.limitTerm}#${timedto.accurateToTime}<c:if test="${timedto.accurateToTime == 'y'}">#${timedto.beginTime},${timedto.endTime}</c:if></c:set></c:otherwise>
</c:choose>
<c:set var="tag" value="${timedto.acId},${timedto.acTypeCode},${timedto.dataTypeCode}#${rest}"/>
<form action="setSysTimelimit.do" method="post">
  Data id <input name="dataId" value="<c:out value='${timedto.dataId}'/>"><br>
  Time tag <input name="timetag" size="100" value="<c:out value='${tag}'/>"><br>
  <p>acId,acTypeCode,dataTypeCode# then one of:
    none |
    assign#begin,end@begin,end (yyyy-MM-dd HH:mm) |
    daily#days of the month (1,15)#y/n[#HH:mm,HH:mm] |
    monthly_1#days of the month#y/n[#HH:mm,HH:mm] |
    weekly#week days, 1 to 7 (1,3)#y/n[#HH:mm,HH:mm] |
    monthly#day~day (11~20)#y/n[#HH:mm,HH:mm].
    All but none and assign build the ranges over the activity's period.</p>
  <input type="submit" value="Save"> <a href="queryYxSysTimelimit.do">Back</a>
</form>
</body></html>
