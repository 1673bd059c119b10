<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><meta charset="UTF-8"><title>Add token</title></head><body>
<h1>Add token</h1>
<form action="addYxSysToken.do" method="post">
  Token code <input name="tokenCode"><br>
  Interval (minutes) <input name="timeInterval"><br>
  <input type="submit" value="Save"> <a href="queryYxSysToken.do">Back</a>
</form>
</body></html>
