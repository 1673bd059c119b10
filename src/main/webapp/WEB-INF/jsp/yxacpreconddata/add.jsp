<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Add opportunity data row</title></head><body>
<h1>Add opportunity data row</h1>
<form action="addYxAcPrecondData.do" method="post">
  Data id <input name="dataId"><br>
  Condition id <input name="oppCondId"><br>
  <input type="submit" value="Save"> <a href="queryYxAcPrecondData.do">Back</a>
</form>
</body></html>
