<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Add platform interface</title></head><body>
<h1>Add platform interface</h1>
<form action="addYxPlatformInterface.do" method="post">
  Platform id <input name="platformId" value="<c:out value='${param.platformId}'/>"><br>
  Interface <select name="interfaceId">
    <c:forEach items="${list}" var="s"><option value="${s.id}"><c:out value="${s.interfaceName} (${s.interfaceCode})"/></option></c:forEach></select><br>
  Web service URL <input name="webserviceUrl" size="60"><br>
  Status <input name="status"><br>
  <input type="submit" value="Save"> <a href="queryYxPlatformInterface.do">Back</a>
</form>
</body></html>
