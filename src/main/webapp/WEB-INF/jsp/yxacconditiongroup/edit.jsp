<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Edit condition group</title></head><body>
<h1>Edit condition group</h1>
<form action="editYxAcConditionGroup.do" method="post">
  Activity id <input name="acId" value="<c:out value='${m.acId}'/>"><br>
  Level (0 is the root) <input name="groupLevel" value="<c:out value='${m.groupLevel}'/>"><br>
  Relation <select name="relation"><option ${m.relation == 'and' ? 'selected' : ''}>and</option><option ${m.relation == 'or' ? 'selected' : ''}>or</option></select><br>
  <input type="submit" value="Save"> <a href="queryYxAcConditionGroup.do">Back</a>
</form>
</body></html>
