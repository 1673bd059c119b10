<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Add limited user</title></head><body>
<h1>Add limited user</h1>
<form action="addYxActivityUserLimited.do" method="post">
  Activity id <input name="acId"><br>
  User id <input name="userId"><br>
  Extra column <input name="strExtend1"><br>
  In common <select name="isInCommon"><option>n</option><option>y</option></select><br>
  <input type="submit" value="Save"> <a href="queryYxActivityUserLimited.do">Back</a>
</form>
</body></html>
