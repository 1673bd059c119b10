<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Add condition area permission</title></head><body>
<h1>Add condition area permission</h1>
<form action="addYxPlatformPurview.do" method="post">
  Area code <input name="areaCode"><br>
  Rule id <input name="configId"><br>
  Platform id <input name="platformId" value="<c:out value='${param.platformId}'/>"><br>
  <input type="submit" value="Save"> <a href="queryYxPlatformPurview.do">Back</a>
</form>
</body></html>
