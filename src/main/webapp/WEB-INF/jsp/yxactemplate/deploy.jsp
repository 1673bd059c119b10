<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Deploy a page template</title></head><body>
<h1>Deploy a page template</h1>
<p>Renders a page of the template through the Spring bean method named below and writes it as static pages beside the template.</p>
<form action="deployTemplate.do" method="get">
  <input type="hidden" name="tempId" value="<c:out value='${tempId}'/>">
  Page of the template (file name without .html) <input name="tempPageName" value="index"><br>
  Spring bean <input name="serviceObjectName" value="myYxAcProductLineStyleBPO"><br>
  Method <input name="callMethod" value="getActivityList"><br>
  Parameter types (comma separated) <input name="methodParaType" value="String,String,String,String,int,int,int"><br>
  Parameter values (comma separated) <input name="methodParaValue" value="all,1,,,1,1,0"><br>
  <input type="submit" value="Deploy"> <a href="listTemplates.do">Back</a>
</form>
</body></html>
