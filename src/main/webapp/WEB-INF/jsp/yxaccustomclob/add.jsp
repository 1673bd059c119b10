<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Add custom HTML block</title></head><body>
<h1>Add custom HTML block</h1>
<form action="addYxAcCustomClob.do" method="post">
  HTML <textarea name="clobValue"></textarea><br>
  <input type="submit" value="Save"> <a href="queryYxAcCustomClob.do">Back</a>
</form>
</body></html>
