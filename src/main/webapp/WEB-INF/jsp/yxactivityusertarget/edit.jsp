<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Edit target user</title></head><body>
<h1>Edit target user</h1>
<form action="editYxActivityUserTarget.do" method="post">
  Activity id <input name="acId" value="<c:out value='${m.acId}'/>"><br>
  User id <input name="userId" value="<c:out value='${m.userId}'/>"><br>
  Extra column <input name="strExtend1" value="<c:out value='${m.strExtend1}'/>"><br>
  In common <select name="isInCommon"><option ${m.isInCommon == 'n' ? 'selected' : ''}>n</option><option ${m.isInCommon == 'y' ? 'selected' : ''}>y</option></select><br>
  <input type="submit" value="Save"> <a href="queryYxActivityUserTarget.do">Back</a>
</form>
</body></html>
