<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Add custom display area</title></head><body>
<h1>Add custom display area</h1>
<form action="addYxAcCustomDisplay.do" method="post">
  Data id <input name="dataId"><br>
  Template type <input name="templateType"><br>
  Tag id <input name="tagId"><br>
  Data type <input name="dataType"><br>
  Content <input name="dataContent"><br>
  HTML block id <input name="clobId"><br>
  Link <input name="url"><br>
  <input type="submit" value="Save"> <a href="queryYxAcCustomDisplay.do">Back</a>
</form>
</body></html>
