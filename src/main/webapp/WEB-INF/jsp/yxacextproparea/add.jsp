<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Add extended property area</title></head><body>
<h1>Add extended property area</h1>
<form action="addYxAcExtpropArea.do" method="post">
  Area code <input name="areaCode"><br>
  Area name <input name="areaName"><br>
  Style <input name="style"><br>
  Serial number <input name="serialnum"><br>
  <input type="submit" value="Save"> <a href="queryYxAcExtpropArea.do">Back</a>
</form>
</body></html>
