<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><meta charset="UTF-8"><title>Add activity area</title></head><body>
<h1>Add activity area</h1>
<form action="addYxActivityArea.do" method="post">
  Activity id <input name="acId"><br>
  Area code <input name="areaCode"><br>
  <input type="submit" value="Save"> <a href="queryYxActivityArea.do">Back</a>
</form>
</body></html>
