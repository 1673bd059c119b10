<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Add system interface</title></head><body>
<h1>Add system interface</h1>
<form action="addYxSysInterface.do" method="post">
  Name <input name="interfaceName"><br>
  Code <input name="interfaceCode" value="${rsn}"><br>
  Class <input name="interfaceClass"><br>
  Type <input name="interfaceType"><br>
  Provider <input name="provider"><br>
  <input type="submit" value="Save"> <a href="queryYxSysInterface.do">Back</a>
</form>
</body></html>
