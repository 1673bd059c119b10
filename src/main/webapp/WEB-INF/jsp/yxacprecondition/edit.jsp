<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Edit condition row</title></head><body>
<h1>Edit condition row</h1>
<form action="editYxAcPrecondition.do" method="post">
  Type <input name="condType" value="<c:out value='${m.condType}'/>"><br>
  Rule code <input name="condCode" value="<c:out value='${m.condCode}'/>"><br>
  Compare <input name="compareType" value="<c:out value='${m.compareType}'/>"><br>
  Value <input name="compareValue" value="<c:out value='${m.compareValue}'/>"><br>
  <input type="submit" value="Save"> <a href="queryYxAcPrecondition.do">Back</a>
</form>
</body></html>
