<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Add condition zone</title></head><body>
<h1>Add condition zone</h1>
<form action="addYxPreconditionArea.do" method="post">
  Zone code <input name="areaCode"><br>
  Zone name <input name="areaName"><br>
  Serial number <input name="serialnum"><br>
  <input type="submit" value="Save"> <a href="queryYxPreconditionArea.do">Back</a>
</form>
</body></html>
