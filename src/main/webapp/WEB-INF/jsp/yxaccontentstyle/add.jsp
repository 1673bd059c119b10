<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Add content style</title></head><body>
<h1>Add content style</h1>
<form action="addYxAcContentStyle.do" method="post">
  Activity id <input name="acId"><br>
  Data id <input name="dataId"><br>
  Data type <input name="dataType"><br>
  Content type <input name="contentType"><br>
  Content code <input name="contentCode"><br>
  Style value <input name="styleValue"><br>
  HTML head <input name="htmlHead"><br>
  HTML end <input name="htmlEnd"><br>
  <input type="submit" value="Save"> <a href="queryYxAcContentStyle.do">Back</a>
</form>
</body></html>
