<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Add activity platforms</title></head><body>
<h1>Add activity platforms</h1>
<form action="addYxAcPlatform.do" method="post">
  Activity id <input name="acId"><br>
  Platform ids (comma separated) <input name="platformId" size="60"><br>
  <input type="submit" value="Save"> <a href="queryYxAcPlatform.do">Back</a>
</form>
</body></html>
