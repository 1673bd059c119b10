<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Add extended property file</title></head><body>
<h1>Add extended property file</h1>
<form action="addYxAcExtpropFile.do" method="post">
  File name <input name="fileName"><br>
  Property type <input name="propType"><br>
  File length <input name="fileLength"><br>
  Save path <input name="savePath"><br>
  <input type="submit" value="Save"> <a href="queryYxAcExtpropFile.do">Back</a>
</form>
</body></html>
