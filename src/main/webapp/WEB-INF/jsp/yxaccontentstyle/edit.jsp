<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Edit content style</title></head><body>
<h1>Edit content style <c:out value="${m.id}"/></h1>
<form action="editYxAcContentStyle.do" method="post">
  Activity id <input name="acId" value="<c:out value='${m.acId}'/>"><br>
  Data id <input name="dataId" value="<c:out value='${m.dataId}'/>"><br>
  Data type <input name="dataType" value="<c:out value='${m.dataType}'/>"><br>
  Content type <input name="contentType" value="<c:out value='${m.contentType}'/>"><br>
  Content code <input name="contentCode" value="<c:out value='${m.contentCode}'/>"><br>
  Style value <input name="styleValue" value="<c:out value='${m.styleValue}'/>"><br>
  HTML head <input name="htmlHead" value="<c:out value='${m.htmlHead}'/>"><br>
  HTML end <input name="htmlEnd" value="<c:out value='${m.htmlEnd}'/>"><br>
  <input type="submit" value="Save"> <a href="queryYxAcContentStyle.do">Back</a>
</form>
</body></html>
