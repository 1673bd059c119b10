<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Edit system interface</title></head><body>
<h1>Edit system interface</h1>
<form action="editYxSysInterface.do" method="post">
  Name <input name="interfaceName" value="<c:out value='${m.interfaceName}'/>"><br>
  Code <input name="interfaceCode" value="<c:out value='${m.interfaceCode}'/>"><br>
  Class <input name="interfaceClass" value="<c:out value='${m.interfaceClass}'/>"><br>
  Type <input name="interfaceType" value="<c:out value='${m.interfaceType}'/>"><br>
  Provider <input name="provider" value="<c:out value='${m.provider}'/>"><br>
  <input type="submit" value="Save"> <a href="queryYxSysInterface.do">Back</a>
</form>
</body></html>
