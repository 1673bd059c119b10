<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Edit condition zone</title></head><body>
<h1>Edit condition zone</h1>
<form action="editYxPreconditionArea.do" method="post">
  Zone code <input name="areaCode" value="<c:out value='${m.areaCode}'/>"><br>
  Zone name <input name="areaName" value="<c:out value='${m.areaName}'/>"><br>
  Serial number <input name="serialnum" value="<c:out value='${m.serialnum}'/>"><br>
  <input type="submit" value="Save"> <a href="queryYxPreconditionArea.do">Back</a>
</form>
</body></html>
