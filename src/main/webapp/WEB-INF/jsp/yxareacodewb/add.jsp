<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><meta charset="UTF-8"><title>Add area code</title></head><body>
<h1>Add area code</h1>
<form action="addYxAreaCodeWb.do" method="post">
  Area code (e.g. 098_050) <input name="id"><br>
  Area name <input name="areaName"><br>
  Area level (0, 1, 2) <input name="areaLevel"><br>
  <input type="submit" value="Save"> <a href="queryYxAreaCodeWb.do">Back</a>
</form>
</body></html>
