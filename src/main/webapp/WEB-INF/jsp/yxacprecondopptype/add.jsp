<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Add opportunity type</title></head><body>
<h1>Add opportunity type</h1>
<form action="addYxAcPrecondOpptype.do" method="post">
  Name <input name="oppTypeName"><br>
  Code <input name="oppType"><br>
  How it is got <input name="oppGetType"><br>
  <input type="submit" value="Save"> <a href="queryYxAcPrecondOpptype.do">Back</a>
</form>
</body></html>
