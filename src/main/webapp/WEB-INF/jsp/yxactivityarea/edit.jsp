<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Edit activity area</title></head><body>
<h1>Edit activity area</h1>
<form action="editYxActivityArea.do" method="post">
  Activity id <input name="acId" value="<c:out value='${m.acId}'/>"><br>
  Area code <input name="areaCode" value="<c:out value='${m.areaCode}'/>"><br>
  <input type="submit" value="Save"> <a href="queryYxActivityArea.do">Back</a>
</form>
</body></html>
