<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Edit opportunity type</title></head><body>
<h1>Edit opportunity type</h1>
<form action="editYxAcPrecondOpptype.do" method="post">
  <input type="hidden" name="id" value="<c:out value='${m.id}'/>">
  Name <input name="oppTypeName" value="<c:out value='${m.oppTypeName}'/>"><br>
  Code <input name="oppType" value="<c:out value='${m.oppType}'/>"><br>
  How it is got <input name="oppGetType" value="<c:out value='${m.oppGetType}'/>"><br>
  <input type="submit" value="Save"> <a href="queryYxAcPrecondOpptype.do">Back</a>
</form>
</body></html>
