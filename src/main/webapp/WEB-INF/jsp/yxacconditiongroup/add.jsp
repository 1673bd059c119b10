<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Add condition group</title></head><body>
<h1>Add condition group</h1>
<form action="addYxAcConditionGroup.do" method="post">
  Activity id <input name="acId"><br>
  Level (0 is the root) <input name="groupLevel"><br>
  Relation <select name="relation"><option>and</option><option>or</option></select><br>
  <input type="submit" value="Save"> <a href="queryYxAcConditionGroup.do">Back</a>
</form>
</body></html>
