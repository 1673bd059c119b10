<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Edit opportunity data row</title></head><body>
<h1>Edit opportunity data row</h1>
<form action="editYxAcPrecondData.do" method="post">
  Data id <input name="dataId" value="<c:out value='${m.dataId}'/>"><br>
  Condition id <input name="oppCondId" value="<c:out value='${m.oppCondId}'/>"><br>
  <input type="submit" value="Save"> <a href="queryYxAcPrecondData.do">Back</a>
</form>
</body></html>
