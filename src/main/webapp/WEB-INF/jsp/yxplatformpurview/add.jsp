<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Add platform activity type</title></head><body>
<h1>Add platform activity type</h1>
<form action="addYxPlatformPurview.do" method="post">
  Platform id <input name="platformId" value="<c:out value='${param.platformId}'/>"><br>
  Activity type code <input name="acTypeCode"><br>
  Purview <input name="purview"><br>
  <input type="submit" value="Save"> <a href="queryYxPlatformPurview.do">Back</a>
</form>
</body></html>
