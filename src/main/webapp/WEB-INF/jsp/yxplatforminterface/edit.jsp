<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Edit platform interface</title></head><body>
<h1>Edit platform interface</h1>
<form action="editYxPlatformInterface.do" method="post">
  <input type="hidden" name="id" value="${m.id}">
  Platform id <input name="platformId" value="<c:out value='${m.platformId}'/>"><br>
  Interface id <input name="interfaceId" value="<c:out value='${m.interfaceId}'/>"><br>
  Web service URL <input name="webserviceUrl" size="60" value="<c:out value='${m.webserviceUrl}'/>"><br>
  Status <input name="status" value="<c:out value='${m.status}'/>"><br>
  <input type="submit" value="Save"> <a href="queryYxPlatformInterface.do">Back</a>
</form>
</body></html>
