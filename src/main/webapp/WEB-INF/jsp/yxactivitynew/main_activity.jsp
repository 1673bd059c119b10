<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Activities</title></head><body>
<h1>Activities</h1>
<ul>
  <li><a href="queryTemplateYxActivity.do">Activities by template</a></li>
  <li><a href="previewHtml.do">Published pages</a></li>
  <li><a href="../yxactemplates/toAcTemplatesList.do">Page templates</a></li>
</ul>
</body></html>
