<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Edit blacklist user</title></head><body>
<h1>Edit blacklist user</h1>
<form action="editYxActivityUserBlacklist.do" method="post">
  Activity id <input name="acId" value="<c:out value='${m.acId}'/>"><br>
  User id <input name="userId" value="<c:out value='${m.userId}'/>"><br>
  Extra column <input name="strExtend1" value="<c:out value='${m.strExtend1}'/>"><br>
  In common <select name="isInCommon"><option ${m.isInCommon == 'n' ? 'selected' : ''}>n</option><option ${m.isInCommon == 'y' ? 'selected' : ''}>y</option></select><br>
  Activity types (comma-separated) <input name="acType" value="<c:out value='${m.acType}'/>"><br>
  Begin time (yyyy-MM-dd HH:mm:ss) <input name="beginTime" value="<fmt:formatDate value='${m.beginTime}' pattern='yyyy-MM-dd HH:mm:ss'/>"><br>
  End time (yyyy-MM-dd HH:mm:ss) <input name="endTime" value="<fmt:formatDate value='${m.endTime}' pattern='yyyy-MM-dd HH:mm:ss'/>"><br>
  <input type="submit" value="Save"> <a href="queryYxActivityUserBlacklist.do">Back</a>
</form>
</body></html>
