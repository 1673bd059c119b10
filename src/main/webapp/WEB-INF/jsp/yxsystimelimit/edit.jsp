<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Edit time limit</title></head><body>
<h1>Edit time limit</h1>
<form action="editYxSysTimelimit.do" method="post">
  Activity <input name="acId" value="<c:out value='${m.acId}'/>"><br>
  Activity type <input name="acTypeCode" value="<c:out value='${m.acTypeCode}'/>"><br>
  Data id <input name="dataId" value="<c:out value='${m.dataId}'/>"><br>
  Data type <input name="dataTypeCode" value="<c:out value='${m.dataTypeCode}'/>"><br>
  Limit type (none, assign, daily, weekly, monthly, monthly_1) <input name="limitType" value="<c:out value='${m.limitType}'/>"><br>
  Term <input name="limitTerm" value="<c:out value='${m.limitTerm}'/>"><br>
  Period <input name="limitPeriod" value="<c:out value='${m.limitPeriod}'/>"><br>
  To the minute (y/n) <input name="accurateToTime" value="<c:out value='${m.accurateToTime}'/>"><br>
  Begin (HH:mm) <input name="beginTime" value="<c:out value='${m.beginTime}'/>"><br>
  End (HH:mm) <input name="endTime" value="<c:out value='${m.endTime}'/>"><br>
  <input type="submit" value="Save"> <a href="queryYxSysTimelimit.do">Back</a>
</form>
</body></html>
