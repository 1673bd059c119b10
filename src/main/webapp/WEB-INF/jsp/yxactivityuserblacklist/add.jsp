<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Add blacklist user</title></head><body>
<h1>Add blacklist user</h1>
<form action="addYxActivityUserBlacklist.do" method="post">
  Activity id <input name="acId"><br>
  User id <input name="userId"><br>
  Extra column <input name="strExtend1"><br>
  In common <select name="isInCommon"><option>n</option><option>y</option></select><br>
  Activity types (comma-separated) <input name="acType"><br>
  Begin time (yyyy-MM-dd HH:mm:ss) <input name="beginTime"><br>
  End time (yyyy-MM-dd HH:mm:ss) <input name="endTime"><br>
  <input type="submit" value="Save"> <a href="queryYxActivityUserBlacklist.do">Back</a>
</form>
</body></html>
