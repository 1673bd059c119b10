<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Add extended property</title></head><body>
<h1>Add extended property</h1>
<form action="addYxAcExtprop.do" method="post">
  Property type <input name="propType"><br>
  Condition code <input name="condCode"><br>
  Data id <input name="dataId"><br>
  Value <input name="propValue"><br>
  <input type="submit" value="Save"> <a href="queryYxAcExtprop.do">Back</a>
</form>
</body></html>
