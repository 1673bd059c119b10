<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Edit extended property</title></head><body>
<h1>Edit extended property</h1>
<form action="editYxAcExtprop.do" method="post">
  Property type <input name="propType" value="<c:out value='${m.propType}'/>"><br>
  Condition code <input name="condCode" value="<c:out value='${m.condCode}'/>"><br>
  Data id <input name="dataId" value="<c:out value='${m.dataId}'/>"><br>
  Value <input name="propValue" value="<c:out value='${m.propValue}'/>"><br>
  <input type="submit" value="Save"> <a href="queryYxAcExtprop.do">Back</a>
</form>
</body></html>
