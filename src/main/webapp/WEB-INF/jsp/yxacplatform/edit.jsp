<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Edit activity platform</title></head><body>
<h1>Edit activity platform</h1>
<form action="editYxAcPlatform.do" method="post">
  <input type="hidden" name="beforeEditYxAcPlatformId" value="${m.id}">
  Activity id <input name="acId" value="<c:out value='${m.acId}'/>"><br>
  Platform id <input name="platformId" value="<c:out value='${m.platformId}'/>"><br>
  <input type="submit" value="Save"> <a href="queryYxAcPlatform.do">Back</a>
</form>
</body></html>
