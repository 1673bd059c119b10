<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Add extended property text</title></head><body>
<h1>Add extended property text</h1>
<form action="addYxAcExtpropClob.do" method="post">
  Property type <input name="propType"><br>
  Text<br><textarea name="clobValue" rows="6" cols="60"></textarea><br>
  <input type="submit" value="Save"> <a href="queryYxAcExtpropClob.do">Back</a>
</form>
</body></html>
