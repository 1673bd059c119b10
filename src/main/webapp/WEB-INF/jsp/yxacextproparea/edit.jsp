<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Edit extended property area</title></head><body>
<h1>Edit extended property area</h1>
<form action="editYxAcExtpropArea.do" method="post">
  <input type="hidden" name="areaId" value="<c:out value='${m.id}'/>">
  Area code <input name="areaCode" value="<c:out value='${m.areaCode}'/>"><br>
  Area name <input name="areaName" value="<c:out value='${m.areaName}'/>"><br>
  Style <input name="style" value="<c:out value='${m.style}'/>"><br>
  Serial number <input name="serialnum" value="<c:out value='${m.serialnum}'/>"><br>
  <input type="submit" value="Save"> <a href="queryYxAcExtpropArea.do">Back</a>
</form>
</body></html>
