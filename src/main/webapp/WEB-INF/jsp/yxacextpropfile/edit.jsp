<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Edit extended property file</title></head><body>
<h1>Edit extended property file</h1>
<form action="editYxAcExtpropFile.do" method="post">
  File name <input name="fileName" value="<c:out value='${m.fileName}'/>"><br>
  Property type <input name="propType" value="<c:out value='${m.propType}'/>"><br>
  File length <input name="fileLength" value="<c:out value='${m.fileLength}'/>"><br>
  Save path <input name="savePath" value="<c:out value='${m.savePath}'/>"><br>
  <input type="submit" value="Save"> <a href="queryYxAcExtpropFile.do">Back</a>
</form>
</body></html>
