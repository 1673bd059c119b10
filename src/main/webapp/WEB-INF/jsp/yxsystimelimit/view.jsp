<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Time limit</title></head><body>
<h1>Time limit</h1>
<table border="1">
  <tr><th>Id</th><td><c:out value="${m.id}"/></td></tr>
  <tr><th>Activity</th><td><c:out value="${m.acId}"/></td></tr>
  <tr><th>Activity type</th><td><c:out value="${m.acTypeCode}"/></td></tr>
  <tr><th>Data id</th><td><c:out value="${m.dataId}"/></td></tr>
  <tr><th>Data type</th><td><c:out value="${m.dataTypeCode}"/></td></tr>
  <tr><th>Limit type</th><td><c:out value="${m.limitType}"/></td></tr>
  <tr><th>Term</th><td><c:out value="${m.limitTerm}"/></td></tr>
  <tr><th>Period</th><td><c:out value="${m.limitPeriod}"/></td></tr>
  <tr><th>To the minute (y/n)</th><td><c:out value="${m.accurateToTime}"/></td></tr>
  <tr><th>Begin (HH:mm)</th><td><c:out value="${m.beginTime}"/></td></tr>
  <tr><th>End (HH:mm)</th><td><c:out value="${m.endTime}"/></td></tr>
</table>
<a href="queryYxSysTimelimit.do">Back</a>
</body></html>
